/*
 * Name and address pair with value equality, so two instances with the same name and address count
 * as one in sets and maps.
 */
package com.pelviren.kshow.entity;

public class BleDevice {

    public String name;
    public String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BleDevice bleDevice = (BleDevice) o;

        // Null-safe: two null names match, while a null and a non-null name do not.
        if (name != null ? !name.equals(bleDevice.name) : bleDevice.name != null) return false;
        if (address != null ? !address.equals(bleDevice.address) : bleDevice.address != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses both fields, as equals does, hashing a null field as 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }
}
