/*
 * Mutable holder for one record with an id, an id_cat reference, a name and an image URL, each
 * read and written through a plain getter and setter pair.
 */
package com.example.servicesarma.Model;

public class AirConModel {

    /**
     * All four fields start null and stay Strings, so no parsing or range check happens here.
     */
    private String id;
    private String id_cat;
    private String name_aircon;
    private String img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_cat() {
        return id_cat;
    }

    public void setId_cat(String id_cat) {
        this.id_cat = id_cat;
    }

    public String getName_aircon() {
        return name_aircon;
    }

    public void setName_aircon(String name_aircon) {
        this.name_aircon = name_aircon;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
