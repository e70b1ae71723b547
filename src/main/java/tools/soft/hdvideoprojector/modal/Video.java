/*
 * Holds one video's data as a plain mutable bean: an id, a title, a thumbnail string, a decoded
 * Bitmap icon, a duration kept as text, a path and an int resource id. Each field is read and
 * written through a matching getter and setter with no checks or conversion.
 */
package tools.soft.hdvideoprojector.modal;

import android.graphics.Bitmap;

public class Video {
    String id;
    String title;
    String thumb;
    Bitmap icon;
    String duration;
    String path;
    /**
     * Stays 0 until set, since it has no initializer.
     */
    int videoResourceId;

    public String getDuration() {
        return this.duration;
    }

    public Bitmap getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVideoResourceId() {
        return this.videoResourceId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoResourceId(int videoResourceId) {
        this.videoResourceId = videoResourceId;
    }
}
