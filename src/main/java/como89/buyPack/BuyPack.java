/*
 * Server plugin entry point: on enable it checks for Vault, then an economy, then a permission
 * provider, and disables itself at the first one missing. When all three are found it creates the
 * Pack and Lang folders, writes or reads config.yml, loads the language file, the pack files and
 * the player data, registers the BuyP and BuyR commands and two listeners, and finally starts the
 * ManageTime timer. Config options live in static flags that other classes read through static
 * getters, and the economy and permission hooks are public static fields shared the same way.
 */
package como89.buyPack;

import com.skyost.economy.EconomyPlugin;
import com.skyost.economy.api.Skyoconomy;

import como89.buyPack.Langage.Langage;
import como89.buyPack.Manager.Data;
import como89.buyPack.Manager.FileManager;
import como89.buyPack.Manager.ManageTime;
import como89.buyPack.Manager.Manager;
import como89.buyPack.Manager.UpdateSystem;
import como89.buyPack.event.BlockEvent;
import como89.buyPack.event.PlayerEvent;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class BuyPack extends JavaPlugin
  {
        /**
         * Index 0 is the pack folder and index 1 the language folder; both are relative to the
         * server's working directory and are created before anything is read from them.
         */
        private static final File[] FICHIER = {new File("plugins/BuyPack/Pack"),
            new File("plugins/BuyPack/Lang") }; //Définition des chemins

    /**
     * Filled from the service registry in isPermission; null until onEnable reaches that step.
     */
    public static Permission perm = null; //Permission hook
    
    /**
     * isEconomy assigns at most one of these per enable: Skyoconomy is preferred, so when it is
     * installed eco is not assigned.
     */
    public static Economy eco = null; //Economy hook by vault
    public static Skyoconomy skyoPlugin = null; //Economy hook by skyoconomy
    
    private static Plugin vault = null; //Vault plugin

    private static PluginDescriptionFile pdfFileThis = null;

    private static Logger log = null;
    
    /**
     * These four flags are filled by loadDefaultConfigFile and read false until config.yml has
     * been loaded.
     */
    private static boolean limitedNumber;
    
    private static boolean updateNotification;
    
    private static boolean permissionPackOptions;
    /**
     * Created before the dependency checks, so it is non-null in onDisable even when enabling
     * stopped early.
     */
    private ManageTime man;
    
    private UpdateSystem upSys;

    public static boolean isUpdateNotification(){
    	return updateNotification;
    }
    public static boolean isLimitedNumber(){
    	return limitedNumber;
    }
    private static boolean confirmPack;
    
    public static boolean isConfirm(){
    	return confirmPack;
    }
    
    public static boolean isPermissionPackOptions(){
    	return permissionPackOptions;
    }
    
    UpdateSystem getUpdateSystem(){
    	return upSys;
    }
    public void onEnable()
    {
    	// Must run first, because every logger helper dereferences log and pdfFileThis.
    	log = this.getServer().getLogger();
    	pdfFileThis = this.getDescription(); //Chargement des infos du plugin
        vault = this.getServer().getPluginManager().getPlugin("Vault"); //Chargement du plugin Vault
        infoLogger("Loading Buypack ...");
        // Built before the dependency checks; its result is read after loading to warn about a
        // newer release, and the same instance is handed to PlayerEvent.
        this.upSys = new UpdateSystem(this, 60340, this.getFile(),UpdateSystem.UpdateType.NO_DOWNLOAD, true);
        this.man = new ManageTime();
        
        if (BuyPack.isVault()) //Verification d'utilisation du plugin Vault
        {
            if (isEconomy())//Verification d'utilisation de l'economy
            {
              if (isPermission())//Verification d'utilisation d'un plugin de Permission
              {
                FileManager.CreateFolder(FICHIER[0]);
                FileManager.CreateFolder(FICHIER[1]);
                
                // The default config is written only on first run, then read like an existing one.
                if(!FileManager.checkFile("plugins/BuyPack/config.yml")){
                	infoLogger("Save default config.yml file!");
                	this.saveDefaultConfigFile();
                }else{
                	infoLogger("Load config.yml file!");
                }
                this.loadDefaultConfigFile();
                
                try
                {
                  // The file name comes from the Langage config key, e.g. "fr" gives
                  // plugins/BuyPack/Lang/fr.txt; a false result or an IOException is only logged,
                  // and loading goes on.
                  if (Manager.setDefaultLangage("plugins/BuyPack/Lang/"+Data.getLanguage()+".txt"))
                  {
                	  infoLogger("Load language complete!");
                    
                  }
                  else
                  {
                	  infoLogger("Use default language : english");
                    
                  }
                }
                catch (IOException e) {
                  e.printStackTrace();
                }
                
                infoLogger("Loading pack file...");
                
                // A missing pack folder content is not fatal; the plugin still enables with no
                // packs.
                if (!FileManager.ReadFilePack("plugins/BuyPack/Pack")) 
                {
                  infoLogger("No existing pack file!");
                  
                }
                else {
                  infoLogger("Pack file load!");
                }
                
                infoLogger("Loading data Files...");
                
                // A data load failure only warns; commands and the timer still start.
                if (FileManager.lireManagePlayer()) {
                  infoLogger("Data file load!");
                }
                else {
                  warningLogger("Error while loading data file!");
                }
                
                infoLogger("Loading events...");
                // Both labels share one executor type holding this plugin, so BuyR can call
                // loadDefaultConfigFile.
                getCommand("BuyP").setExecutor(new Command(this));
                getCommand("BuyR").setExecutor(new Command(this));
                getServer().getPluginManager().registerEvents(new BlockEvent(), this);
                getServer().getPluginManager().registerEvents(new PlayerEvent(upSys), this);
                
                if(upSys.getResult() == UpdateSystem.UpdateResult.UPDATE_AVAILABLE){
                	// Removes the plugin name from the release name so only the version part is
                	// shown, e.g. "BuyPack v2.0" becomes " v2.0".
                	warningLogger(Langage.getNewVersion() + " Version " + upSys.getLatestName().replace("BuyPack", ""));
                }
                
                infoLogger("Loading Buypack complete!");
                authorLogger("Authors: ");
                versionLogger("Version: ");
                // Started last, so the timer runs only after a complete load, and onDisable relies
                // on that.
                this.man.startTimer();
              } else {
            	  warningLogger("You need a permission Plugin!");
                  this.setEnabled(false);
              }
            } else {
            	warningLogger("You need an economy Plugin!");
                this.setEnabled(false);
            }
        } else {
        	warningLogger("You need Vault!");
            this.setEnabled(false);
        }
      }
    
    public void onDisable()
    {
    	infoLogger("is disable!");
    	
    	// Saving is tied to the running timer, so a plugin that disabled itself for a missing
    	// dependency writes no player data.
    	if(this.man.isRunning()){
    		man.stopTimer();
    		FileManager.sauvegarderManagePlayer();
    	}
    }
    
    private static boolean isVault() //Vérifie si Vault est present
    {
      if (vault != null) {
        return true;
      }
      return false;
    }
    
    /**
     * Presence is judged only by the plugin lookup; the hook is then taken from EconomyPlugin's
     * static field.
     */
    private boolean loadSkyoEconomy() //Charge skyoconomy s'il est present
    {
        if (this.getServer().getPluginManager().getPlugin("Skyoconomy") != null)
          {
            skyoPlugin = EconomyPlugin.economy;
            return true;
          } else return false;
    }
    
    /**
     * Returns true when Skyoconomy is loaded, otherwise only when Vault's registry yields an
     * economy provider.
     */
    private boolean isEconomy()
    {
       if(!loadSkyoEconomy())
       {
         RegisteredServiceProvider<Economy> economyProvider = this.getServer().getServicesManager().getRegistration(Economy.class);
         if (economyProvider != null) 
         {
           eco = economyProvider.getProvider();
           infoLogger("Use Vault economy.");
         }
         if (eco != null) 
         {
           return true;
         }
         else
         return false;
      }else
      {
        infoLogger("Use skyoconomy. Disable vault economy.");
        return true;
      }
    }
    
    /**
     * True only when a permission provider is registered with the services manager.
     */
    private boolean isPermission()
    {
      RegisteredServiceProvider<Permission> permissionProvider = this.getServer().getServicesManager().getRegistration(Permission.class);
      if (permissionProvider != null) {
        perm = permissionProvider.getProvider();
      }
      if (perm != null) {
        return true;
      }
      return false;
    }
    
    private void saveDefaultConfigFile()
    {
    	saveDefaultConfig();
    }
    
     /**
      * Package-private so the BuyR reload can call it; reloadConfig rereads config.yml from disk,
      * so edits made while the server runs take effect.
      */
     void loadDefaultConfigFile(){ //Charge les options
    	reloadConfig();
    	Data.setLanguage(getConfig().getString("Langage"));
    	limitedNumber = getConfig().getBoolean("Limited_Number");
    	updateNotification =  getConfig().getBoolean("Update_Notification");
    	confirmPack = getConfig().getBoolean("Confirm_Pack");
    	permissionPackOptions = getConfig().getBoolean("PermissionPack");
    }
    
    /**
     * The author list is appended by string concatenation, so it prints in the list's bracketed
     * form.
     */
    private static void authorLogger(String message){
    	log.info("[" + pdfFileThis.getName() + "] " + message + pdfFileThis.getAuthors());
    }
    
    private static void versionLogger(String message){
    	log.info("[" + pdfFileThis.getName() + "] " + message + pdfFileThis.getVersion());
    }
    
    private static void warningLogger(String message){
    	log.warning("[" + pdfFileThis.getName() + "] " + message);
    }
    
    /**
     * Each helper prefixes the message with the plugin name from its description in square
     * brackets.
     */
    private static void infoLogger(String message){
    	log.info("[" + pdfFileThis.getName() + "] " + message);
    }
  }
