/*
 * A plain holder for a contact's name and image, with the image kept both as a path and as a File;
 * the two are set separately, so nothing keeps them in step.
 */
package com.selvarex.pro.model;

import java.io.File;

public class Contact {
    String name;
    String imagePath;
    File imageFile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
