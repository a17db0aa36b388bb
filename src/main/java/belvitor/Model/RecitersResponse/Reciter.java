package belvitor.Model.RecitersResponse;

/** A reciter: its audio server address and the comma-separated sura numbers it serves. */
public class Reciter {

    private String id;
    private String name;
    private String server;
    private String suras;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    public String getSuras() {
        return suras;
    }
}
