#!/usr/bin/env bash
# Stops what start.sh started: parse-server, then the private PostgreSQL cluster.
here="$(cd "$(dirname "$0")" && pwd)"
data="$here/data"
if [ -f "$data/node.pid" ]; then kill "$(cat "$data/node.pid")" 2>/dev/null; rm -f "$data/node.pid"; fi
pgbin="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1)"
[ -n "$pgbin" ] && [ -f "$data/pg/PG_VERSION" ] && runuser -u postgres -- "$pgbin/pg_ctl" -D "$data/pg" -w stop >/dev/null 2>&1
exit 0
