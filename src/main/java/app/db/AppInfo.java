package app.db;

public class AppInfo {
    public int id;
    public String appName;

   public  AppInfo(int id,String appName){
       this.appName = appName;
       this.id = id;
   }

    /**
     * Leaves id at its default of zero.
     */
    public AppInfo(String appName) {
        this.appName = appName;
    }
}
