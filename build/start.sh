#!/usr/bin/env bash
# The start command: builds the app, then StartRunner starts the stand-in server and the app under
# Robolectric and writes a picture and the view tree of each screen to target/screens/.
set -euo pipefail
exec "$(dirname "$0")/test.sh" -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false "$@"
