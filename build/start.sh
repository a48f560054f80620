#!/usr/bin/env bash
# Starts the app in its host, Robolectric, from the manifest's launcher activity and prints what
# each screen shows, against the server stand-in on localhost:8080 (started here if it isn't
# running). Arguments are view ids to tap in turn, e.g.: bash build/start.sh ll_my
set -euo pipefail
cd "$(dirname "$0")/.."
server=""
if ! (exec 3<>/dev/tcp/localhost/8080) 2>/dev/null; then
    python3 stubs/server/server.py --port 8080 > target/server.log 2>&1 &
    server=$!
    trap 'kill $server' EXIT
    for _ in $(seq 50); do grep -q "listening on" target/server.log 2>/dev/null && break; sleep 0.1; done
fi
taps=$(IFS=,; echo "$*")
mvn -B -q test -Dtest=StartApp -Dtaps="$taps" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
    | grep -vE '^\[Robolectric\] WARN|libpng warning'
