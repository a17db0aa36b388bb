#!/usr/bin/env python3
"""Stand-in for the app's content server: serves the JSON files beside this script on this
machine (127.0.0.1), so the links in them and the app's settings point here.

    python3 stubs/content-server/serve.py [port]      (port 8089 by default)
"""
import functools
import http.server
import os
import sys

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
handler = functools.partial(http.server.SimpleHTTPRequestHandler,
                            directory=os.path.dirname(os.path.abspath(__file__)))
http.server.ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
