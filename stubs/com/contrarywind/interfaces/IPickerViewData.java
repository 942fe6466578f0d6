// Stand-in for Android-PickerView's item text type (com.contrarywind.interfaces.IPickerViewData): an item that
// tells the wheel what text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
