package como89.buyPack.Manager;

import como89.buyPack.pack.Pack;

import java.util.ArrayList;

/**
 * Process-wide store shared by every caller; the getters hand out the live lists, so callers
 * mutate this state directly and no copies are made.
 */
public class Data {

    private static ArrayList<Pack> listePack = new ArrayList<Pack>();
    private static ArrayList<ManagePlayer> listePlayer = new ArrayList<ManagePlayer>();
    private static String langage = "en";

    /**
     * Get liste de tous les joueurs gérés.
     */
    static ArrayList<ManagePlayer> getListePlayer() {
        return listePlayer;
    }

    /**
     * Get liste de tous les Pack existant.
     */
    static ArrayList<Pack> getListePack() {
        return listePack;
    }

    /**
     * Ecrase de force une liste de pack par une autre.
     *
     * @param listePacks
     */
    public static void setListePack(ArrayList<Pack> listePacks) {
        // Replaces the reference, so lists obtained earlier from getListePack no longer reflect
        // the stored packs.
        listePack = listePacks;
    }

    /**
     * Ecrase de force une liste de mplayer par une autre.
     *
     * @param listePlayers
     */
    public static void setListePlayer(ArrayList<ManagePlayer> listePlayers) {
        listePlayer = listePlayers;
    }

    /**
     * Donne le langage.
     *
     * @return
     */
    public static String getLanguage() {
        return langage;
    }

    /**
     * Ecrase le langage choisis par un autre.
     *
     * @param langue
     */
    public static void setLanguage(String langue) {
        langage = langue;
    }

}
