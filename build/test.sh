#!/usr/bin/env bash
# Builds the app and runs its tests on a fresh clone: installs Debian's aapt, the framework
# resources and unzip when missing, then runs Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip
fi
mvn -B -ntp verify "$@"
