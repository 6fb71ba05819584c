package app.model.text;

/**
 * Holds three text fields, each starting empty rather than null.
 */
public class TextHolder {

    public String label = "";
    public String summary = "";
    public String detail = "";
}
