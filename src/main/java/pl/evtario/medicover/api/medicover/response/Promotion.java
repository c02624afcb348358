/*
 * Holds one promotion's title, description, image URI and link as plain strings, with no check on
 * their format.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Promotion
{
    /**
     * The JSON keys here start with capitals (Description, ImageUri, Link and Title), unlike the
     * camelCase keys elsewhere in this package. Both the field and setter annotations must keep
     * that spelling.
     */
    @JsonProperty("Description")
    String description;

    @JsonProperty("ImageUri")
    String imageUri;

    @JsonProperty("Link")
    String link;

    @JsonProperty("Title")
    String title;

    @JsonProperty("Description")
    public void setDescription(String description)
    {
        this.description = description;
    }

    @JsonProperty("ImageUri")
    public void setImageUri(String imageUri)
    {
        this.imageUri = imageUri;
    }

    @JsonProperty("Link")
    public void setLink(String link)
    {
        this.link = link;
    }

    @JsonProperty("Title")
    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getLink() {
        return link;
    }
}
