/*
 * Drives a ClimbingMonitor directly with made-up fixes and checks its ascent and descent sums. It
 * also checks the fallback to a separately supplied altitude when a fix reports 0, and how a
 * sudden far jump is rejected and later accepted. JUnit builds a new test instance for each
 * method, so every test starts with a fresh monitor and mCount at 0.
 */
package de.selnora.android.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.selnora.android.location.SimpleLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the recorded track rests on: ascent/descent sums, altitude fallback, the location filter. */
@RunWith(RobolectricTestRunner.class)
public class ClimbingMonitorTest {

    private final ClimbingMonitor mMonitor = new ClimbingMonitor();
    /**
     * Counts fixes so far and sets both each fix's latitude step and its time, so fixes must go
     * through fix() in order.
     */
    private int mCount;

    /** A fix about 111 m north of the previous one, 20 s later. */
    private Object fix(double alt) {
        mCount++;
        // A step of 0.001 degree of latitude is about 111 m, and the time is mCount * 20 s given
        // in milliseconds.
        return mMonitor.updateLocation(new SimpleLocation(48 + mCount * 0.001, 11.5, alt, mCount * 20000L, 5), true);
    }

    @Test
    public void ascentAndDescentSumClimbsAndIgnoreDipsUnderFiveMetres() {
        for (double alt : new double[]{500, 500, 520, 517, 540, 520, 530, 550}) {
            fix(alt);
        }
        // Expected sums: 500 up to 540 counts as 40 because the 3 m dip to 517 stays under five
        // metres. Then 540 down to 520 gives the 20 of descent, and 520 up to 550 adds 30.
        assertEquals(40 + 30, mMonitor.totalAscent(), 0.01);
        assertEquals(20, mMonitor.totalDescent(), 0.01);
        // Eight fixes make seven steps of about 111 m each, allowed to miss by 7 m.
        assertEquals(7 * 111, mMonitor.distanceCovered, 7);
    }

    @Test
    public void fixWithoutAltitudeTakesTheLookedUpElevation() {
        fix(500);
        fix(500);
        // This is the elevation that the next fix, which has altitude 0, is expected to take.
        mMonitor.updateAltitude(560);
        fix(0);
        assertEquals(560, mMonitor.getLocations().get(2).getAlt(), 0.01);
        // The ascent of 60 comes from 500 up to the filled-in 560.
        assertEquals(60, mMonitor.totalAscent(), 0.01);
    }

    @Test
    public void implausibleJumpIsDroppedTwiceAndTakenTheThirdTimeWithoutDistance() {
        fix(500);
        fix(500);
        double before = mMonitor.distanceCovered;
        for (int i = 1; i <= 3; i++) {
            // Latitude 48.5 is about 55 km north of the track's last point at about 48.002,
            // arriving at the usual 20 s spacing.
            Object taken = mMonitor.updateLocation(new SimpleLocation(48.5, 11.5, 500, (2 + i) * 20000L, 5), true);
            if (i < 3) {
                assertNull(taken);
            }
        }
        // Two earlier fixes plus the jump taken on the third try make three points, yet the
        // distance is unchanged.
        assertEquals(3, mMonitor.getLocations().size());
        assertEquals(before, mMonitor.distanceCovered, 0.01);
    }

    @Test
    public void altitudeTheFilterDropsAddsNoClimb() {
        for (double alt : new double[]{500, 500, 1500, 500}) {
            fix(alt);
        }
        assertEquals(0, mMonitor.totalAscent(), 0.01);
        // The 1500 m fix is kept with altitude 500, so neither the 1000 m rise nor the fall back
        // counts as a climb.
        assertEquals(500, mMonitor.getLocations().get(2).getAlt(), 0.01);
    }
}
