/*
 * Stand-in for the ad service's SDK (not the real SDK): the calls the app answers when a
 * full-screen ad ends.
 */
package unnamed;

public interface f {

    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
