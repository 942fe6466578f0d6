/*
 * Holds an Intent together with a type code, tip text, description and drawable resource id, and
 * is Parcelable so it can travel through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order (type, tip, tipDescription, drawableResId, intent); changing one
 * without the other shifts every later field.
 */
package com.pelnenex.tortatix.autostart;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class IntentWrapper implements Parcelable {

    /**
     * 添加桌面小组件的 type<br>
     */
    public static final int TYPE_ADD_APP_WIDGET = 1000000;

    private int type;
    private String tip;
    private String tipDescription;
    private int drawableResId;
    private Intent intent;
    public static final Creator<IntentWrapper> CREATOR = new Creator<IntentWrapper>() {
        @Override
        public IntentWrapper createFromParcel(Parcel in) {
            IntentWrapper iw=new IntentWrapper();
            iw.setType(in.readInt());
            iw.setTip(in.readString());
            iw.setTipDescription(in.readString());
            iw.setDrawableResId(in.readInt());
            // Intent's class loader lets the nested Intent be rebuilt, and a null intent written
            // by writeParcelable reads back as null.
            iw.setIntent(in.readParcelable(Intent.class.getClassLoader()));
            return iw;
        }

        @Override
        public IntentWrapper[] newArray(int size) {
            return new IntentWrapper[size];
        }
    };

    /**
     * CREATOR uses this constructor; the fields stay 0 or null until the setters fill them.
     */
    public IntentWrapper() {
    }

    /**
     * The argument order here differs from the parcel order, with intent first in the constructor
     * but last in the parcel.
     */
    public IntentWrapper(Intent intent, int type, String tip, String tipDescription, int drawableResId) {
        this.intent = intent;
        this.type = type;
        this.tip = tip;
        this.tipDescription = tipDescription;
        this.drawableResId = drawableResId;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents such as file descriptors for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(tip);
        dest.writeString(tipDescription);
        dest.writeInt(drawableResId);
        dest.writeParcelable(intent, flags);
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getTip() {
        return tip;
    }

    public String getTipDescription() {
        return tipDescription;
    }

    public int getType() {
        return type;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipDescription(String tipDescription) {
        this.tipDescription = tipDescription;
    }

    public void setType(int type) {
        this.type = type;
    }
}
