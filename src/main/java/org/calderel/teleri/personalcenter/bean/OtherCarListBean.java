/*
 * Holds one car entry with a model name, a relation string and an attached ListBluetoothKeyData
 * object.
 */
package org.calderel.teleri.personalcenter.bean;

import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class OtherCarListBean {
    public String model_name;
    public String relation;
    public ListBluetoothKeyData mBluetoothKeyData;

    /**
     * Unlike the two string getters, this returns null when nothing has been set.
     */
    public ListBluetoothKeyData getBluetoothKeyData() {
        return mBluetoothKeyData;
    }

    public void setBluetoothKeyData(ListBluetoothKeyData bluetoothKeyData) {
        mBluetoothKeyData = bluetoothKeyData;
    }

    public String getModel_name() {
        // Null becomes an empty string here and in getRelation, so callers can use the text
        // without a null check.
        return model_name == null ? "" : model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getRelation() {
        return relation == null ? "" : relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
