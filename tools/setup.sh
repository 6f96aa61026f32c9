#!/usr/bin/env bash
# Installs what the build needs and the machine may lack: Debian's aapt and the framework
# resources it compiles against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res
fi
