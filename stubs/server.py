#!/usr/bin/env python3
"""Stand-in for the app's backend server, which can't be had here.

Keeps each user's wrong-question book in memory, seeded from questions.json, and answers the
app's POSTs (form params, "uid" in each) with {"code", "msg", "data"}; code 200 is success.
  /api/question/list  type=7: the user's wrong questions
  /api/error/del      qId: removes that question from the user's book
  /api/sts            fresh random STS credentials, good for an hour
Run: python3 stubs/server.py [PORT]  (port 0, the default, takes a free one; it prints the port)
"""
import json
import os
import secrets
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

SEED = json.load(open(os.path.join(os.path.dirname(__file__), 'questions.json'), encoding='utf-8'))
books = {}


def book(uid):
    return books.setdefault(uid, [dict(q) for q in SEED])


def question_list(p):
    if p.get('type') != '7':
        return 400, '不支持的题目类型', None
    return 200, '', book(p['uid'])


def error_del(p):
    questions = book(p['uid'])
    for q in questions:
        if q['qId'] == p.get('qId'):
            questions.remove(q)
            return 200, '', {}
    return 404, '错题本中没有这道题', None


def sts(p):
    expiration = time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(time.time() + 3600))
    return 200, '', {'AccessKeyId': 'STS.' + secrets.token_hex(8), 'AccessKeySecret': secrets.token_hex(16),
                     'SecurityToken': secrets.token_urlsafe(48), 'Expiration': expiration}


ROUTES = {'/api/question/list': question_list, '/api/error/del': error_del, '/api/sts': sts}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path)
        if route is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        params = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        params.setdefault('uid', '')
        code, msg, data = route(params)
        out = json.dumps({'code': code, 'msg': msg, 'data': data}, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
