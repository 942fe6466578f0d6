/*
 * Lazily created singleton that caches a phone contact list. addAll replaces the contents of the
 * current list, while setPhoneContactList swaps the list reference itself. clear empties and drops
 * both the list and the instance, so the next getInstance builds a fresh instance with a new empty
 * list.
 */
package com.pelnenex.tortatix.memory;

import com.pelnenex.tortatix.model.PhoneContact;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactMemory {
    private static PhoneContactMemory mInstance;
    private List<PhoneContact> mPhoneContactList = new ArrayList<>();

    public static PhoneContactMemory getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneContactMemory();
        }
        return mInstance;
    }

    public void addAll(List<PhoneContact> phoneContactList) {
        mPhoneContactList.clear();
        mPhoneContactList.addAll(phoneContactList);
    }

    public void clear() {
        if (mPhoneContactList != null) {
            mPhoneContactList.clear();
            mPhoneContactList = null;
        }
        mInstance = null;
    }

    public List<PhoneContact> getPhoneContactList() {
        return mPhoneContactList;
    }

    public void setPhoneContactList(List<PhoneContact> phoneContactList) {
        mPhoneContactList = phoneContactList;
    }
}
