/*
 * Stores five ad strings exactly as given, with no checks; every field is public and can be
 * changed later.
 */
package data;

/** One entry of the info response's "HDAff" array. */
public class AffiliateAd {
    public String title, body, advt, url, imageUrl;

    public AffiliateAd(String title, String body, String advt, String url, String imageUrl) {
        this.title = title;
        this.body = body;
        this.advt = advt;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
