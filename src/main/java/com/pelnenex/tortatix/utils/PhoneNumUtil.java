/*
 * Formats, masks and reads phone numbers and email addresses, and opens the dialer. Every method
 * is static and keeps no state. dealPhoneNum reformats text one typed character at a time, and
 * dealPhoneNumber groups a whole number at once. getPhoneNumber strips the spaces that both of
 * them insert. The usual order is to read with getPhoneNumber, format the text, then write it back
 * with setPhoneNumber.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

public class PhoneNumUtil {
    private static final String TAG = "PhoneNumUtil";

    /**
     * ACTION_DIAL only fills in the number and does not place the call. The new-task flag lets a
     * context that is not an Activity start it.
     */
    public static void dailPhone(Context context, String hotLine) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + hotLine);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a run of asterisks, e.g. 3 gives "***"; zero or a negative count gives "".
     */
    public static String dealNumber(int number) {
        String ret = "";
        int i = 0;
        while (i < number) {
            ret = ret + "*";
            i++;
        }
        return ret;
    }

    public static String dealPhoneInfo(String orig) {
        if (StringUtils.isEmpty(orig)) {
            PalLog.d(TAG, "dealPhoneInfo phone->error");
            return "";
        }
        // Half the length picks the mask window, and the length of the string never changes. With
        // 11 chars, l=5 and indices 3..6 become "****"; with 8 chars, l=4 and indices 3..5 become
        // "***". Fewer than 4 chars are returned as is.
        int l = orig.length() / 2;
        StringBuffer sBuffer = new StringBuffer(orig);
        String phoneInfoString = "";
        if (l >= 5) {
            phoneInfoString = sBuffer.replace(3, 7, dealNumber(4)).toString();
        } else if (l >= 4) {
            phoneInfoString = sBuffer.replace(3, 6, dealNumber(3)).toString();
        } else if (l >= 3) {
            phoneInfoString = sBuffer.replace(2, 4, dealNumber(2)).toString();
        } else if (l >= 2) {
            phoneInfoString = sBuffer.replace(1, 3, dealNumber(2)).toString();
        } else {
            phoneInfoString = sBuffer.toString();
        }
        return phoneInfoString;
    }

    public static String dealPhoneNum(String phoneNum) {
        if (StringUtils.isEmpty(phoneNum)) {
            PalLog.e(TAG, "dealPhoneNum:input is null>error!");
            return "";
        }
        String nNum = phoneNum;
        int length = phoneNum.length();
        // At 4 or 8 characters, a trailing space means the user deleted back to the separator, so
        // it is dropped; otherwise a space is put before the last character.
        if (length == 4) {
            if (phoneNum.substring(3).equals(new String(" "))) {
                nNum = phoneNum.substring(0, 3);
            } else {
                nNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3);
            }
        } else if (length == 8) {
            if (phoneNum.substring(7).equals(new String(" "))) {
                nNum = phoneNum.substring(0, 7);
            } else {
                nNum = phoneNum.substring(0, 7) + " " + phoneNum.substring(7);
            }
        } else if (length == 12) {
            if (phoneNum.substring(8, 9).equals(new String(" "))) {
                nNum = phoneNum.substring(0, 7) + phoneNum.charAt(8) + phoneNum.charAt(7) + phoneNum.substring(9);
            }
        } else if (length == 13 && phoneNum.substring(7, 8).equals(new String(" "))) {
            nNum = phoneNum.substring(0, 7) + phoneNum.charAt(8) + phoneNum.charAt(7) + phoneNum.substring(9);
        }
        return nNum;
    }

    public static String dealPhoneNumber(String orig) {
        if (StringUtils.isEmpty(orig)) {
            PalLog.e(TAG, "dealPhoneNumber:input is null>error!");
            return "";
        }
        String retPhone = orig;
        int length = orig.length();
        // Groups as 3 then the rest up to 6 chars, 3-3-rest up to 10, and 3-4-rest above that. For
        // example, "abcdefghijk" becomes "abc defg hijk"; 3 chars or fewer are unchanged.
        if (length > 3 && length <= 6) {
            retPhone = orig.substring(0, 3) + " " + orig.substring(3, length);
        } else if (length > 6 && length <= 10) {
            retPhone = orig.substring(0, 3) + " " + orig.substring(3, 6) + " " + orig.substring(6, length);
        } else if (length > 10) {
            retPhone = orig.substring(0, 3) + " " + orig.substring(3, 7) + " " + orig.substring(7, length);
        }
        return retPhone;
    }

    public static String getCountryCode(TextView textView) {
        String orig = textView.getText().toString();
        return orig.substring(1, orig.length());
    }

    public static int getCountryFlag(Context ctx, String imageName) {
        // getIdentifier returns 0 when this package has no drawable with that name.
        return ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
    }

    public static String getHideEmail(String orig) {
        if (TextUtils.isEmpty(orig)) {
            return "";
        }
        int indexOf = orig.indexOf("@");
        if (indexOf <= 0) {
            return orig;
        }
        // Everything between the first character and the @ becomes exactly four asterisks, e.g.
        // "ab@x" gives "a****@x". Text with no @, or with @ first, is returned unchanged.
        return new StringBuffer(orig).replace(1, indexOf, "****").toString();
    }

    public static String getPhoneNumber(boolean isNeedDeal, EditText edittext) {
        String phoneNum = edittext.getText().toString().trim();
        if (isNeedDeal) {
            // Removes the inner spaces the formatting methods add; trim only clears the ends.
            phoneNum = phoneNum.replaceAll(" ", "");
        }
        return phoneNum;
    }

    public static boolean isNeedSendNativeSMSCountryCode(String countryCode) {
        // True for an empty code, "0" or one of five listed codes. Every other value, including
        // one with a leading plus, gives false.
        return TextUtils.isEmpty(countryCode) || "0".equals(countryCode) || "84".equals(countryCode) || "886".equals(countryCode) || "86".equals(countryCode) || "855".equals(countryCode) || "971".equals(countryCode);
    }

    public static void setPhoneNumber(String nPhoneNum, EditText editext) {
        editext.setText(nPhoneNum);
        editext.setSelection(nPhoneNum.length());
    }
}
