/*
 * Stand-in for the ad service's SDK (not the real SDK): the calls the app answers when a banner
 * request ends.
 */
package unnamed;

public interface j {

    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
