#!/usr/bin/env bash
# Starts the app in its host, Robolectric, from the manifest's launcher activity and prints what
# each screen shows, against the server stand-in on localhost:$PORT (8080 unless PORT is set;
# started here if nothing listens there). Arguments are view ids to tap in turn, e.g.:
# bash build/start.sh ll_my
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8080}
server=""
mkdir -p target
if ! (exec 3<>/dev/tcp/localhost/$port) 2>/dev/null; then
    python3 stubs/server/server.py --port "$port" > target/server.log 2>&1 &
    server=$!
    trap 'kill $server' EXIT
    for _ in $(seq 50); do grep -q "listening on" target/server.log 2>/dev/null && break; sleep 0.1; done
fi
taps=$(IFS=,; echo "$*")
mvn -B -q test -Dtest=StartApp -Dtaps="$taps" -DbaseUrl="http://localhost:$port" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
    | grep -vE '^\[Robolectric\] WARN|libpng warning'
