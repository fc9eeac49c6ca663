/*
 * Holds one list row: a drawable resource id and its display name.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

public class CustomIconModel {
    int tunnelImage;
    String tunnelName;
}
