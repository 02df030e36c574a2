package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One cell of Home's topics grid: the server's topics (ids below 100) and the fixed items the
 * app adds (100 to 106).
 */
public class GridViewModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public GridViewModel(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
