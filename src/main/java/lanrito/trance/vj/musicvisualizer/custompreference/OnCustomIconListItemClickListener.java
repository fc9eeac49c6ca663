/*
 * Receives the row index the user picked in the icon dialog.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

interface OnCustomIconListItemClickListener {
    void onCustomIconListItemClick(int selectedValue);
}
