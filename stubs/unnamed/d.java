/*
 * Stand-in for the ad service's SDK (not the real SDK): the full-screen ad. No ad can be fetched
 * here, so it goes straight on as the SDK does when it has no ad to show.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class d {

    public d(MIDlet midlet, Hashtable parameters) {
        f app = (f) midlet;
        String showAt = (String) parameters.get("showAt");
        if ("start".equals(showAt)) {
            app.constructorMainApp();
            app.startMainApp();
        } else if ("mid".equals(showAt)) {
            app.resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        }
    }
}
