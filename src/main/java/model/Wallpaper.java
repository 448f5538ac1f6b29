/*
 * The constructor stores all ten values as given. Serializable lets a whole list travel as an
 * Intent extra, as Wallpaper4KDetailsActivity receives it under "array", and every field type here
 * is serializable too.
 */
package model;

import java.io.Serializable;

/** One 4K wallpaper or GIF of the info response and the 4K pages. */
public class Wallpaper implements Serializable {
    public String imageId, imageName, imageUrl, thumbUrl, type;
    /**
     * Plain ints with no range checks; nothing in this class reads or interprets them.
     */
    public int viewCount, downloadCount, setCount, shareCount, vip;

    public Wallpaper(String imageId, String imageName, String imageUrl, String thumbUrl, String type,
                     int viewCount, int downloadCount, int setCount, int shareCount, int vip) {
        this.imageId = imageId;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.setCount = setCount;
        this.shareCount = shareCount;
        this.vip = vip;
    }
}
