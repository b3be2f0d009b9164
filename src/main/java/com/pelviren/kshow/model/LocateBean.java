/*
 * Public-field holder for the agency-location answer: a status flag, a center point and agencies
 * that each carry their own point list.
 */
package com.pelviren.kshow.model;

import java.util.ArrayList;

/**
 * Agency locations answer: {"status":true,"center":{lat,lon},"agencys":[{id,uid,name,phone,grade,locations:[{lat,lon}]}]}.
 */
public class LocateBean {

    public boolean status;
    public Locations center;
    public ArrayList<Client> agencys;

    public static class Client {
        public String id;
        public String uid;
        public String name;
        public String phone;
        public String grade;
        public ArrayList<Locations> locations;

        public String getUid() {
            return uid;
        }
    }

    public static class Locations {
        /**
         * Primitive doubles, so an unset coordinate reads as 0.0, not null.
         */
        public double lat;
        public double lon;
    }
}
