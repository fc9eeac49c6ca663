/*
 * Receives the index of the row tapped inside the icon list adapter.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

interface OnItemClickListener {
    void onItemClick(int selectedValue);
}
