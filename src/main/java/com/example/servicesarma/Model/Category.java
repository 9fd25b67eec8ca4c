/*
 * Holds one category's id, name and cat_url as strings; FragmentHome fills it from the categories
 * JSON and passes it to CatAdapter.
 */
package com.example.servicesarma.Model;

public class Category {

    private String id;
    private String name;
    private String cat_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCat_url() {
        return cat_url;
    }

    public void setCat_url(String cat_url) {
        this.cat_url = cat_url;
    }
}
