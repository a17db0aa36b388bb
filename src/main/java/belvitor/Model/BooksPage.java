package belvitor.Model;

/** One page of a book: the address of its image. */
public class BooksPage {

    private String iburl;

    public String getIburl() {
        return iburl;
    }
}
