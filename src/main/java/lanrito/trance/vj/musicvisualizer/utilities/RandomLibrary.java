package lanrito.trance.vj.musicvisualizer.utilities;

import java.util.Random;

public class RandomLibrary {

    /**
     * Returns a value from iStart to iEnd, each equally likely. Example 0..9: negated width
     * 0-10 = -10, nextInt(10) gives 0..9, add the start 0.
     */
    public static int Intervall(Random r, int iStart, int iEnd) {
        //Neuen Zufallswert erzeugen

        //Negierte Intervallbreite
        int iUnterschied = iStart - (iEnd + 1);

        //Generieren der Zufallswertvariable von 0 bis Intervallbreite - 1
        int iZufallswert = r.nextInt(-iUnterschied);
        //Addieren der Verschiebung
        iZufallswert += iStart;

        //Rückgabe des Zufallswerts
        return iZufallswert;
    }
}
