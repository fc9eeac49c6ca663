package lanrito.trance.vj.musicvisualizer.utilities;

import java.util.Random;

public class RandomLibrary {

    /**
     * Returns a value from iStart to iEnd by scaling nextInt() down. Example 0..9: half width
     * (0-10)/2 = -5, factor MAX_VALUE/-5, so the scaled value lies in about -5..5, add -5, then
     * negate.
     */
    public static int Intervall(Random r, int iStart, int iEnd) {
        //Neuen Zufallswert erzeugen

        //Halbe (negierte) Intervallbreite
        int iUnterschied = (iStart - (iEnd + 1)) / 2;
        //Umrechnungsfaktor der auf 0 angenäherten Variable auf den Zufallswert
        int iUmrechnen = Integer.MAX_VALUE / iUnterschied;

        //Generieren der Zufallswertvariable
        int iZufallswert = r.nextInt();
        //Berechnen der Zufallswertvariable
        iZufallswert = iZufallswert / iUmrechnen;
        //Addieren der Verschiebung
        iZufallswert += iUnterschied;
        // Negated because the half width was computed negative.
        iZufallswert = -iZufallswert;

        //Rückgabe des Zufallswerts
        return iZufallswert;
    }
}
