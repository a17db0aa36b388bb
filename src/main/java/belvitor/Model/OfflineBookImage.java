package belvitor.Model;

/** One image of a book kept for reading: the address of the image. */
public class OfflineBookImage {

    private String imageLink;

    public String getImageLink() {
        return imageLink;
    }
}
