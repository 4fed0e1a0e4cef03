#!/usr/bin/env python3
"""Stand-in for the servers that the app calls and that can't be reached here:
a.ttjz.3z.cc and m.freekeer.com on port 80, tyggfw.ty.sx.gov.cn on port 9999, and the banner's
image hosts ss2.bdstatic.com and timgsa.baidu.com over https on port 443, under the certificate
that build-res.sh makes in target/. It answers the paths that the app asks from the data files in
data/ and files/ beside it: pages, the search text, lookups by id, pictures by the name that the
URL gives, and 404 for what it doesn't hold. stubs/hosts points the names here."""
import json
import os
import re
import ssl
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SEARCH_PAGE = 2  # small, so that a search fills more than one page
JOB_PAGE = 10


def load(name):
    with open(os.path.join(HERE, 'data', name + '.json'), encoding='utf-8') as f:
        return json.load(f)


JOBS, DEMANDS, VENUES, GUIDANCE = (load(n) for n in ('parttime', 'demands', 'venues', 'fitguidance'))


def page(items, number, size):
    start = (int(number) - 1) * int(size)
    return items[max(start, 0):start + int(size)]


def find(items, key, value):
    return next((item for item in items if item[key] == value), None)


def picture(name):
    file = os.path.join(HERE, 'files', os.path.basename(name) + '.png')
    if os.path.isfile(file):
        with open(file, 'rb') as f:
            return f.read()
    return None


def answer(path, q):
    """The JSON (or the file's bytes) for one request; None for what isn't here."""
    if path == '/index.php' and q['tp'] == 'vabll/parttimelist':
        return {'data': page(JOBS, q.get('page', 1), JOB_PAGE)}
    if path == '/index.php' and q['tp'] == 'vabll/parttimedetail':
        job = find(JOBS, 'ID', q['ID'])
        return job and {'data': job}
    if path == '/api/v2/freekeers//search':
        text = q.get('searchText', '').lower()
        found = [d for d in DEMANDS if text in (d['profession'] + ' ' + d['coreSkillName']).lower()]
        return {'list': page(found, q.get('pageNo', 1), SEARCH_PAGE)}
    demand = re.fullmatch(r'/api/v2/freekeers/demands/(\w+)', path)
    if demand:
        demand = find(DEMANDS, 'id', demand[1])
        return demand and dict(demand, recommendDemands=[d for d in DEMANDS if d is not demand][:3])
    if path == '/api-movement/movement/api/qyhw/info/page':
        return {'data': page(VENUES, q['page'], q['limit'])}
    if path == '/api-movement/movement/api/getFitguidancePage':
        return {'data': page(GUIDANCE, q['page'], q['limit'])}
    if path == '/api-file/foreign/files-anon/download':
        return picture(q['fileID'])
    if path == '/timg':  # timgsa.baidu.com names the banner's picture by its di
        return picture(q['di'])
    image = re.fullmatch(r'/\w+/it/u=([\d,]+)&fm=26&gp=0\.jpg', path)  # ss2.bdstatic.com, by its u
    if image:
        return picture(image[1])
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        try:
            body = answer(url.path, {k: v[0] for k, v in parse_qs(url.query).items()})
        except (KeyError, ValueError):
            body = None
        if body is None:
            self.send_error(404)
            return
        png = isinstance(body, bytes)
        body = body if png else json.dumps(body, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'image/png' if png else 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    servers = [ThreadingHTTPServer(('127.0.0.1', port), Handler) for port in (80, 9999, 443)]
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(os.path.join(HERE, '..', 'target', 'stub.pem'))
    servers[2].socket = tls.wrap_socket(servers[2].socket, server_side=True)
    for server in servers[:2]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    servers[2].serve_forever()
