#!/usr/bin/env bash
# Starts the app's backend on this machine: a private PostgreSQL cluster on 127.0.0.1:5433 and
# parse-server on 127.0.0.1:1337/parse. Installs what is missing first.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
data="$here/data"
pgbin="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1 || true)"
if [ -z "$pgbin" ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
  pgbin="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)"
fi
[ -d "$here/node_modules/parse-server" ] || (cd "$here" && npm ci --no-audit --no-fund)

mkdir -p "$data"
chown postgres "$data"
if [ ! -f "$data/pg/PG_VERSION" ]; then
  runuser -u postgres -- "$pgbin/initdb" -D "$data/pg" -A trust -U postgres >/dev/null
fi
if ! runuser -u postgres -- "$pgbin/pg_ctl" -D "$data/pg" status >/dev/null 2>&1; then
  runuser -u postgres -- "$pgbin/pg_ctl" -D "$data/pg" -l "$data/pg.log" -w \
    -o "-p 5433 -k $data -c listen_addresses=127.0.0.1" start >/dev/null
fi
psql="$pgbin/psql -h 127.0.0.1 -p 5433 -U postgres -tAq"
[ "$($psql -c "select 1 from pg_roles where rolname='karma'")" = 1 ] || $psql -c "create role karma login password 'karma'"
[ "$($psql -c "select 1 from pg_database where datname='karma'")" = 1 ] || $psql -c "create database karma owner karma"

if [ -f "$data/node.pid" ] && kill -0 "$(cat "$data/node.pid")" 2>/dev/null; then
  echo "parse-server already running"; exit 0
fi
cd "$here"
nohup node index.js > "$data/server.log" 2>&1 &
echo $! > "$data/node.pid"
for _ in $(seq 1 120); do
  if curl -s -o /dev/null -H 'X-Parse-Application-Id: karmaLocalAppId' http://127.0.0.1:1337/parse/health; then
    echo "parse-server up on http://127.0.0.1:1337/parse"; exit 0
  fi
  sleep 1
done
cat "$data/server.log"; exit 1
