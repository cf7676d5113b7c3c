/*
 * Holds the app-wide sound state in static fields: a SoundPool, the sound IDs played from it, and
 * an on/off flag. sound() plays an ID only while the flag equals SOUND_EFFECT_ON, so soundPool_
 * must be set before any call made while the flag is on. The flag is saved to and restored from
 * SoundEffect.txt in app storage as one decimal line, through the context returned by
 * Applications.getInstance().
 */
package apps.nagamine.s.touchdroppingnumber;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**Soundsクラス
 * サウンドを鳴らすクラス
 */
class Sounds {
    // 「SoundEffect」設定ファイル
    private static final String SOUND_EFFECT_FILE = "SoundEffect.txt";

    // 効果音再生用のサウンドプール
    static SoundPool soundPool_;

    // サウンドハンドル(操作する時の番号みたいなもの？)
    static int soundEffectOn_;    // サウンド実施
    /**
     * sound() passes these handles to SoundPool.play as the sound ID, at full left and right
     * volume, priority 0, no loop and normal rate.
     */
    static int soundEffectOK_;    // 正解・開始サウンド
    static int soundEffectNG_;    // 不正解サウンド
    static int soundEffectPush_;  // ボタン
    /**
     * Any flag value other than 1, including 0, keeps sound() silent.
     */
    static final int SOUND_EFFECT_ON = 1;	// サウンドフラグで使っている。

    // サウンドエフェクト設定フラグ
    static int soundEffectFlg_;  // (0:OFF, 1:ON)

    /**soundメソッド
     * 効果音がONなら鳴らす
     * @param inSoundNumber:サウンド種類
     */
    static void sound(int inSoundNumber) {
        // サウンド再生チェック
        if (soundEffectFlg_ == SOUND_EFFECT_ON) {
            // 効果音ON
            soundPool_.play(inSoundNumber, 1F, 1F, 0, 0, 1F);
        }//if_End
    }// sound()_End


    // SoundEffect.txtファイルの出力
    static void outputSoundEffectSettingFile() {
        try {
            // Writes the current flag as decimal text and replaces the file. A failure only logs,
            // so the setting then lives only in memory until the next successful write.
            FileOutputStream soundEffectFileOutputStream = Applications.getInstance().openFileOutput(SOUND_EFFECT_FILE, Context.MODE_PRIVATE);
            // FileOutputStreamにデータを書き込む
            soundEffectFileOutputStream.write(String.valueOf(soundEffectFlg_).getBytes());
            // FileOutputStream閉じる
            soundEffectFileOutputStream.close();
        }// try_End
        catch (IOException catchException) {
            Log.d("MainActivity", "onClickSoundEffectSettingButton_Catch");
        }// try-catch_End
    }// outputSoundSettingFile()_End


    // SoundEffect.txtファイルの読み込み
    // 読み込めないときは効果音ONにする
    static void inputSoundEffectSettingFile() {
        try {
            FileInputStream soundEffectFileInputStream = Applications.getInstance().openFileInput(SOUND_EFFECT_FILE);
            InputStreamReader soundEffectFileInputStreamReader = new InputStreamReader(soundEffectFileInputStream, "UTF-8");
            BufferedReader soundEffectFileBufferedReader = new BufferedReader(soundEffectFileInputStreamReader);

            // Only the first line is parsed into the flag. Only an IOException, such as a missing
            // file on first launch, falls back to ON; a line that is not a number raises
            // NumberFormatException, which this catch does not handle.
            String readString = soundEffectFileBufferedReader.readLine();
            soundEffectFlg_ = Integer.parseInt(readString);

            soundEffectFileBufferedReader.close();
            soundEffectFileInputStreamReader.close();
        }// try_End
        catch (IOException catchException) {
            soundEffectFlg_ = SOUND_EFFECT_ON;
        }
    }// inputSoundSettingFile()_End

}// Sounds_End
