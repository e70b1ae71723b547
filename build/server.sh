#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) in the background unless it answers already, and waits
# until it does. Its log: /tmp/stand-in-server.log; the id of a server that it starts:
# target/stand-in-server.pid
cd "$(dirname "$0")/.."
port=8765
up() { (exec 3<>"/dev/tcp/localhost/$port") 2>/dev/null; }
if ! up; then
  nohup java stubs/server/StandInServer.java "$port" > /tmp/stand-in-server.log 2>&1 &
  mkdir -p target && echo $! > target/stand-in-server.pid
  for _ in $(seq 60); do up && break; sleep 1; done
fi
up
