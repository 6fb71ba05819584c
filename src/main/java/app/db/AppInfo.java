/*
 * Holds one stored row, its _id and package name; the one-argument constructor leaves id at 0.
 */
package app.db;

public class AppInfo {
    public int id;
    public String packageName;

   public  AppInfo(int id,String packageName){
       this.packageName = packageName;
       this.id = id;
   }

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}
