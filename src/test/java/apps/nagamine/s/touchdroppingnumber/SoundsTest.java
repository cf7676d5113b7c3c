/*
 * Tests the on/off setting for sound effects, which is saved to a file and read back, and checks
 * that the push effect stays silent while effects are off.
 */
package apps.nagamine.s.touchdroppingnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound setting and effects, on the pool that Applications sets up when the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

    @Test
    public void savedSettingIsReadBackAndNoFileTurnsEffectsOn() {
        // Presetting 0 shows that reading with no saved file actively turns effects on.
        Sounds.soundEffectFlg_ = 0;
        Sounds.inputSoundEffectSettingFile();
        assertEquals(Sounds.SOUND_EFFECT_ON, Sounds.soundEffectFlg_);

        Sounds.soundEffectFlg_ = 0;
        Sounds.outputSoundEffectSettingFile();
        // Changing the flag in memory after saving proves that the 0 read back came from the file.
        Sounds.soundEffectFlg_ = 1;
        Sounds.inputSoundEffectSettingFile();
        assertEquals(0, Sounds.soundEffectFlg_);
    }

    @Test
    public void effectsOffPlayNothing() {
        Sounds.soundEffectFlg_ = 0;
        // The shadow pool records every play, so no record of push means the off flag stopped it.
        Sounds.sound(Sounds.soundEffectPush_);
        assertFalse(shadowOf(Sounds.soundPool_).wasResourcePlayed(R.raw.push));
    }
}
