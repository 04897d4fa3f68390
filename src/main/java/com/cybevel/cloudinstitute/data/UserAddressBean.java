/*
 * Holds an address response: an int code, one single userAddress and an ArrayList address_list,
 * both made of UserAddress entries. Either part can be null when it was not filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAddressBean implements Serializable {
    private int code;
    private UserAddress userAddress;
    private ArrayList<UserAddress> address_list;

    public int getCode() {
        return code;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public ArrayList<UserAddress> getAddress_list() {
        return address_list;
    }

    /**
     * One address: receiver, telephone, province, city, region and location are all Strings, and
     * id is an int; every field is read-only in this class.
     */
    public static class UserAddress implements Serializable {
        private String receiver;
        private String telephone;
        private String province;
        private String city;
        private String region;
        private String location;
        private int id;

        public String getReceiver() {
            return receiver;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getLocation() {
            return location;
        }

        public int getId() {
            return id;
        }
    }
}
