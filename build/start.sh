#!/usr/bin/env bash
# Starts the app in its host, Robolectric, from the manifest's launcher activity and prints what
# each screen shows. Arguments are view ids to tap in turn, e.g.: bash build/start.sh ll_my
set -euo pipefail
cd "$(dirname "$0")/.."
taps=$(IFS=,; echo "$*")
mvn -B -q test -Dtest=StartApp -Dtaps="$taps" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
    | grep -vE '^\[Robolectric\] WARN|libpng warning'
