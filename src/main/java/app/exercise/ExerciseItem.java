/*
 * Holds one exercise entry: a fixed id, thumbnail URL, video id and premium flag, plus a name and
 * progress value that the two setters can change later.
 */
package app.exercise;

public final class ExerciseItem {
    private final int id;
    private String name;
    private int progress;
    private final String thumbnailUrl;
    private final String videoId;
    private final boolean premium;

    /**
     * Takes videoId before thumbnailUrl, the reverse of the field order, and both are Strings, so
     * swapped arguments still compile.
     */
    public ExerciseItem(int id, String name, int progress, String videoId, String thumbnailUrl, boolean premium) {
        this.id = id;
        this.name = name;
        this.progress = progress;
        this.thumbnailUrl = thumbnailUrl;
        this.videoId = videoId;
        this.premium = premium;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
