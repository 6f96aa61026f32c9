/*
 * Stand-in for the app's native-lib JNI library, which is not part of the sources.
 * Every native method returns the value of the setting of the same name from the settings
 * file named by the NATIVE_LIB_SETTINGS environment variable (lines "name=value"), or an
 * empty string when it has none.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *path = getenv("NATIVE_LIB_SETTINGS");
    FILE *file = path ? fopen(path, "r") : NULL;
    size_t length = strlen(name);
    char *line = NULL, *value = NULL;
    size_t size = 0;
    ssize_t read;
    if (file) {
        while (!value && (read = getline(&line, &size, file)) != -1) {
            while (read > 0 && (line[read - 1] == '\n' || line[read - 1] == '\r')) line[--read] = 0;
            if (strncmp(line, name, length) == 0 && line[length] == '=') value = line + length + 1;
        }
        fclose(file);
    }
    jstring result = (*env)->NewStringUTF(env, value ? value : "");
    free(line);
    return result;
}

#define SETTING(owner, name) \
    JNIEXPORT jstring JNICALL Java_##owner##_##name(JNIEnv *env, jobject self) { return setting(env, #name); }


SETTING(com_daldelin_quickdownloader2020_AdManager_ActivityAppBase, Native1)
SETTING(com_daldelin_quickdownloader2020_AdManager_ActivityAppBase, Native2)
SETTING(com_daldelin_quickdownloader2020_AdManager_ActivityAppBase, Native3)
SETTING(com_daldelin_quickdownloader2020_AdManager_ActivityAppBase, Banner1)
SETTING(com_daldelin_quickdownloader2020_AdManager_ActivityAppBase, Banner2)
SETTING(com_daldelin_quickdownloader2020_AdManager_ActivityAppBase, Banner3)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, channelsports)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, channelmusic)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, channeldevotional)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, channelmovie)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, shortvideo)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, token)
SETTING(com_elmevik_pik_movieplayer_Utils_Constant, domain)
SETTING(com_elmevik_pik_movieplayer_Admanager_NetworkChecker, MoreGame)
SETTING(com_elmevik_pik_movieplayer_Admanager_MyApplication, openads)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivitySplashScreen, pass)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivitySplashScreen, zipfile)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Action)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Arcade)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Board)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Casual)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Puzzle)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Slots)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Racing)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Sports)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Simulation)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, Popular)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, GirlsGame)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVActivityGameList, New)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVMainActivity, NewGame)
SETTING(com_elmevik_pik_movieplayer_Activity_PTVMainActivity, SliderGame)
SETTING(com_lanlaza_fontstyle_fancytextstyle_VideoStatus_ActivityVideoStatusCategory, VideoStatusCat)
SETTING(com_lanlaza_fontstyle_fancytextstyle_VideoStatus_ActivityVideoStatusList, VideoStatusApi)
