/*
 * Holds a zoom state: scale, focus point and ImageView scale type. All four values are set once in
 * the constructor and exposed through getters. Equality, hash and text form are derived from them,
 * so the value can be compared and used as a map key.
 */
package app.zoom;

import android.widget.ImageView;

public final class ZoomVariables {

    private float scale;
    private float focusX;
    private float focusY;
    private ImageView.ScaleType scaleType;

    /**
     * scaleType may be null; equals, hashCode and toString all handle it.
     */
    public ZoomVariables(float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }

    public final float getFocusX() {
        return this.focusX;
    }

    public final float getFocusY() {
        return this.focusY;
    }

    public final float getScale() {
        return this.scale;
    }

    public final ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ZoomVariables)) {
            return false;
        } else {
            ZoomVariables other = (ZoomVariables) object;
            // Float.compare is used instead of ==, so two NaN values count as equal while 0.0f and
            // -0.0f count as different. This matches Float.hashCode, keeping equals and hashCode
            // consistent.
            if (Float.compare(this.scale, other.scale) != 0) {
                return false;
            } else if (Float.compare(this.focusX, other.focusX) != 0) {
                return false;
            } else if (Float.compare(this.focusY, other.focusY) != 0) {
                return false;
            } else {
                return this.scaleType == other.scaleType;
            }
        }
    }

    @Override
    public int hashCode() {
        int scaleHash = Float.hashCode(this.scale);
        // Combines fields with the multiplier 31 in the order scale, focusX, focusY, scaleType; a
        // null scaleType adds 0.
        int result = (scaleHash * 31 + Float.hashCode(this.focusX)) * 31 + Float.hashCode(this.focusY);
        return result * 31 + (this.scaleType == null ? 0 : this.scaleType.hashCode());
    }

    @Override
    public String toString() {
        return "ZoomVariables(scale=" + this.scale + ", focusX=" + this.focusX + ", focusY=" + this.focusY + ", scaleType=" + this.scaleType + ")";
    }

}
