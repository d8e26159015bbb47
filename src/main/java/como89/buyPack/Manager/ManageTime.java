package como89.buyPack.Manager;

import org.bukkit.Bukkit;

/**
 * Vérifie les packs à temps environ chaque seconde, sur son propre thread, tant qu'il tourne.
 */
public class ManageTime implements Runnable {

    /**
     * Volatile so a stopTimer call on another thread is seen by the loop without waiting on the
     * lock.
     */
    private volatile boolean running = false;
    private Thread thread;

    public void startTimer() {
        running = true;
        thread = new Thread(this, "BuyPack timer");
        thread.start();
    }

    public void stopTimer() {
        running = false;
        // The interrupt ends the sleep at once instead of waiting out the second.
        thread.interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        try {
            while (running) {
                Thread.sleep(1000);
                // The server's lock keeps the scan from running while a player's action changes the lists.
                synchronized (Bukkit.getServer()) {
                    // Checked again after the lock is taken, so a stop that comes during the sleep
                    // or the wait skips the scan.
                    if (running) {
                        Manager.verifierTime(System.currentTimeMillis());
                    }
                }
            }
        }
        catch (InterruptedException e) {
            running = false;
        }
    }

}
