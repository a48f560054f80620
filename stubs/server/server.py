#!/usr/bin/env python3
"""Stand-in for the app's backend: answers /app.php?c=Controller&a=action from the data in seed.json
(kept in memory, fresh at each start), serves uploads and placeholder images, and answers the outside
hosts the app calls (wish/exam service, weibo user info, streaming access/device/report) once an app
setting points them here.

    python3 stubs/server/server.py [--port 8080] [--data stubs/server/seed.json] [--verbose]

--port 0 picks a free port. Prints "listening on http://localhost:PORT" when ready, then only the
SMS codes it "sends" (and, with --verbose, each request).
"""
import argparse
import json
import mimetypes
import os
import re
import sys
import tempfile
import traceback
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from store import ApiError, Ctx, Store  # noqa: E402
import api  # noqa: E402
import outside  # noqa: E402

HERE = os.path.dirname(os.path.abspath(__file__))
_KEY = re.compile(r'^([^\[]*)\[([^\]]*)\](.*)$')


def php_key(key):
    """PHP's $_REQUEST naming: spaces and dots become _, img[0] / img[] name a list 'img'."""
    key = key.lstrip(' ')
    m = _KEY.match(key)
    if m:
        return re.sub(r'[ .]', '_', m.group(1)), m.group(2)
    return re.sub(r'[ .\[]', '_', key), None


def put(target, key, value):
    name, idx = php_key(key)
    if idx is None:
        target[name] = value
    else:
        cur = target.get(name)
        if not isinstance(cur, list):
            cur = target[name] = []
        cur.append(value)


def parse_body(ctype, body, params, files):
    ctype = ctype or ''
    if ctype.startswith('multipart/'):
        msg = BytesParser(policy=HTTP).parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
        for part in msg.iter_parts():
            name = part.get_param('name', header='content-disposition')
            if not name:
                continue
            data = part.get_payload(decode=True) or b''
            fname = part.get_filename()
            if fname is not None:
                if data:
                    name_, idx = php_key(name)
                    files.setdefault(name_, []).append((fname, data))
            else:
                put(params, name, data.decode(part.get_content_charset() or 'utf-8', 'replace'))
    elif 'json' in ctype:
        try:
            obj = json.loads(body or b'{}')
            if isinstance(obj, dict):
                for k, v in obj.items():
                    put(params, k, v if isinstance(v, (str, list)) else json.dumps(v) if isinstance(v, dict) else str(v))
        except ValueError:
            pass
    else:
        for k, v in parse_qsl(body.decode('utf-8', 'replace'), keep_blank_values=True):
            put(params, k, v)


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    db = None
    verbose = False

    def log_message(self, fmt, *args):
        if self.verbose:
            print(fmt % args if args else fmt, flush=True)

    def send(self, status, body, ctype='application/json; charset=utf-8'):
        if isinstance(body, (dict, list)):
            body = json.dumps(body, ensure_ascii=False)
        if isinstance(body, str):
            body = body.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def send_static(self, data, ctype):
        """A file, or the byte range asked for (206), as downloaders that resume expect."""
        m = re.match(r'bytes=(\d*)-(\d*)$', self.headers.get('Range') or '')
        if not m or not data or not (m.group(1) or m.group(2)):
            return self.send(200, data, ctype)
        if m.group(1):
            start, end = int(m.group(1)), min(int(m.group(2) or len(data) - 1), len(data) - 1)
        else:
            start, end = max(len(data) - int(m.group(2)), 0), len(data) - 1
        if start > end:
            self.send_response(416)
            self.send_header('Content-Range', 'bytes */%d' % len(data))
            self.send_header('Content-Length', '0')
            self.end_headers()
            return
        part = data[start:end + 1]
        self.send_response(206)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Range', 'bytes %d-%d/%d' % (start, end, len(data)))
        self.send_header('Content-Length', str(len(part)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(part)

    def base(self):
        return 'http://' + (self.headers.get('Host') or 'localhost:%d' % self.server.server_port)

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        self.handle_any(b'')

    def do_POST(self):
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            body = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if not n:
                    while self.rfile.readline().strip():
                        pass
                    break
                body += self.rfile.read(n)
                self.rfile.readline()
        else:
            n = int(self.headers.get('Content-Length') or 0)
            body = self.rfile.read(n) if n else b''
        self.handle_any(body)

    def handle_any(self, body):
        url = urlsplit(self.path)
        path = url.path
        try:
            if path.rstrip('/') in ('/app.php', '/index.php', ''):
                if path == '/' and not url.query:
                    return self.send(200, 'Stand-in for the app backend: POST /app.php?c=..&a=..', 'text/plain')
                return self.app(url.query, body)
            static = self.static(path)
            if static:
                return self.send_static(*static)
            with self.db.lock:
                out = outside.handle(self.db, self.command, path, url.query, body, self.headers, self.base())
            if out is not None:
                return self.send(*out)
            self.send(404, {'code': 404, 'msg': 'not found: ' + path})
        except Exception:  # a bug here must not take the server down
            traceback.print_exc()
            self.send(500, {'code': 500, 'status': 0, 'msg': '服务器错误'})

    def static(self, path):
        if path.startswith('/uploads/'):
            full = os.path.normpath(os.path.join(self.db.upload_dir, path[len('/uploads/'):]))
            root = self.db.upload_dir
        elif path.startswith(('/img/', '/media/')):
            full = os.path.normpath(os.path.join(HERE, path.lstrip('/')))
            root = HERE
        else:
            return None
        if not full.startswith(root) or not os.path.isfile(full):
            return None
        with open(full, 'rb') as f:
            return f.read(), mimetypes.guess_type(full)[0] or 'application/octet-stream'

    def app(self, query, body):
        params, files = {}, {}
        for k, v in parse_qsl(query, keep_blank_values=True):
            put(params, k, v)
        qc, qa = params.get('c', ''), params.get('a', '')
        parse_body(self.headers.get('Content-Type'), body, params, files)
        params['c'], params['a'] = qc or params.get('c', ''), qa or params.get('a', '')
        route = api.ROUTES.get((params['c'], params['a']))
        if not route:
            return self.send(200, {'code': 404, 'status': 0, 'msg': '未知接口 %s&%s' % (params['c'], params['a'])})
        fn, obj, raw = route
        x = Ctx(self.db, params, files, self.base())
        try:
            with self.db.lock:
                reply = fn(x)
            self.send(200, reply)
        except ApiError as e:
            reply = {'code': e.code, 'status': 0, 'msg': e.msg}
            if obj:
                reply['data'] = {}
            self.send(e.http if raw else 200, reply)


def main():
    ap = argparse.ArgumentParser(description='Stand-in for the app backend')
    ap.add_argument('--port', type=int, default=8080)
    ap.add_argument('--data', default=os.path.join(HERE, 'seed.json'))
    ap.add_argument('--verbose', action='store_true', help='log every request')
    args = ap.parse_args()
    Handler.verbose = args.verbose
    uploads = tempfile.mkdtemp(prefix='server-uploads-')
    Handler.db = Store(args.data, uploads)
    httpd = ThreadingHTTPServer(('', args.port), Handler)
    httpd.daemon_threads = True
    print('listening on http://localhost:%d' % httpd.server_port, flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
