/*
 * The nitrous hazard: falls and respawns as a Barrier does, drawn with RaceGame.nitrousSprite. A
 * hit sets the NOS bar back to a quarter.
 */
package unnamed;

public final class Hazard extends Barrier {

    public Hazard(RaceGame game) {
        super(RaceGame.nitrousSprite);
    }
}
