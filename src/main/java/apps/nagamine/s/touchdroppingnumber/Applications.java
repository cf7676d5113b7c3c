/*
 * Runs once at process start, before any activity: it saves itself for getInstance, which returns
 * null until then, builds the shared Sounds pool and reads the saved effect setting.
 */
package apps.nagamine.s.touchdroppingnumber;

import android.app.Application;
import android.media.SoundPool;

/**Applicationsクラス
 * アプリ全体を管理する(マニフェストで指定)
 */
public class Applications extends Application {
    // 実行中のインスタンス
    private static Applications instance_;

    /** onCreateメソッド override
     * 効果音を読み込み、効果音の設定を読み込む
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance_ = this;

        // 効果音の読み込み
        Sounds.soundPool_ = new SoundPool.Builder().build();
        // The pool has to exist before load; the returned sound id is what later play calls pass.
        Sounds.soundEffectPush_ = Sounds.soundPool_.load(this, R.raw.push, 1);

        // 効果音設定の読み込み
        Sounds.inputSoundEffectSettingFile();
    }// onCreate()_End

    /** getInstanceメソッド
     * @return 実行中のApplications
     */
    static Applications getInstance() {
        return instance_;
    }// getInstance()_End
}// Applications_End
