/*
 * Plain holder for one report's title, description and image URL.
 */
package analytics;

public final class ReportDetails {
    public String description;
    public String imageUrl;
    public String reportTitle;
}
